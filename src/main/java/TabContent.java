import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;

/**
 * One card of ChemEqnWriter: a Panel that shows the one component it is given, filling it.
 */
class TabContent extends Panel {
	TabContent(Component component) {
		setLayout(new BorderLayout());
		// With BorderLayout, the centre component takes the whole panel.
		add("Center", component);
	}
}
