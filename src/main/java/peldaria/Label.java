package peldaria;

/**
 * Names an instruction in a program's map. Two labels with the same name are equal.
 */
public class Label {

	private static int count = 0; // Numéro du prochain label unique

	protected String name;

	/**
	 * A fresh label of its own.
	 */
	public Label() {
		this("L", true);
	}

	/**
	 * @param name		Nom du label.
	 * @param unique	Append a number to the name, so the label differs from every other one. The
	 * 					dot keeps it apart from any dratetro identifier.
	 */
	public Label(String name, boolean unique) {
		this.name = unique ? name + "." + count++ : name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Label && ((Label) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
