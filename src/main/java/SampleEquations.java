/**
 * Holds an instance field and a fixed table of chemistry strings; no methods are declared. Entries
 * are either plain formulas, with charges in square brackets and options in braces, or structures
 * between "<<" and ">>" whose atom count matches the atoms listed before ";" and whose bond count
 * matches the entries that follow.
 */
class SampleEquations {
	int index;
	/**
	 * The same notation as the table in SamplePagesChemEqns, whose first entries match these.
	 */
	String[] equations =
		{
		"<<\t\t\t\t\t\t\t\t\t\t\t\t4,H,C,O,H;\t\t\t\t\t\t\t\t\t\t3,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tdouble{2,3,0,1},\t\t\t\t\t\t\t\tsingle{2,4,90,1}\t\t\t\t\t\t\t\t>>",
		"H2O","HCO3","CrO4[2-]",
		"Ba(NO3)2","(Na[+])(Cl[-])",
		"Ba[2+]","SO4[2-]","Na2SO4[2-,T]","O{dot={T=101,R=1}}",
		"O{dot={B=10,L=1,T=01,R=111}}","H2O{state={l,s}}",
		"H3O[+]{state=aq}",
		"<<\t\t\t\t\t\t\t\t\t\t\t\t6,\t\t\t\t\t\t\t\t\t\t\t\tC{hidden},C{hidden},C{hidden},\t\t\t\t\tC{hidden},C{hidden},C{hidden};\t\t\t\t\t7,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,30,1},\t\t\t\t\t\t\t\tsingle{2,3,-30,1},\t\t\t\t\t\t\t\tsingle{3,4,-90,1},\t\t\t\t\t\t\t\tsingle{4,5,210,1},\t\t\t\t\t\t\t\tsingle{5,6,150,1},\t\t\t\t\t\t\t\tsingle{6,1,90,1},\t\t\t\t\t\t\t\tring{1,2,3,4,5,6}\t\t\t\t\t\t\t\t>>",
		"<<\t\t\t\t\t\t\t\t\t\t\t\t2, CH3, CH3;\t\t\t\t\t\t\t\t\t1,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1.75}\t\t\t\t\t\t\t\t>>",
		"<<\t\t\t\t\t\t\t\t\t\t\t\t4,H,N{dot={B=11}},H,H;\t\t\t\t\t\t\t3,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tsingle{2,3,0,1},\t\t\t\t\t\t\t\tsingle{2,4,90,1}\t\t\t\t\t\t\t\t>>",
"(<<\t\t\t\t\t\t\t\t\t\t\t5,H,N,H,H,H;\t\t\t\t\t\t\t\t\t4,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tsingle{2,3,0,1},\t\t\t\t\t\t\t\tsingle{2,4,90,1},\t\t\t\t\t\t\t\tsingle{2,5,-90,1}\t\t\t\t\t\t\t\t>>)[+]",
"F{dot={T=11,B=11,L=11,R=11}}[-]",
		"<<\t\t\t\t\t\t\t\t\t\t\t\t4,H,C[+],O{dot={T=11,B=11}},H;\t\t\t\t\t3,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tdouble{2,3,0,1},\t\t\t\t\t\t\t\tsingle{2,4,90,1}\t\t\t\t\t\t\t\t>>",
         "<<\t\t\t\t\t\t\t\t\t\t\t\t4,H,C[+],O{dot={T=11,B=11}},H;\t\t\t\t\t3,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tdouble{2,3,0,1},\t\t\t\t\t\t\t\tsingle{2,4,90,1}\t\t\t\t\t\t\t\t>>"
};
}
