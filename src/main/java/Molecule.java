import java.util.Vector;

// No subscript lives here!
class Molecule extends ChemArray {
	/**
	 * Holds the molecule's parts in order. Subclasses may keep parallel per-part data keyed by the
	 * same index.
	 */
	Vector/*ChemArray*/ arrays;

	int arrayCount() {
		return arrays.size();
	}

	void add(ChemArray a) {
		arrays.addElement(a);
	} // end of add

	ChemArray arrayAt(int n) {
		return ((ChemArray) (arrays.elementAt(n)));
	} // end of arrayAt

	Molecule(int molkind) {
		super(molkind);
		arrays = new Vector();
	}
};
