package shape;

/**
 * The shape of a scene object, by which objects are told apart: a model holds its shapes as parts,
 * and two objects are the same kind where their first shapes are the same object (so a projectile
 * passes through the model that fired it). id indexes per-shape tables.
 */
public class Shape {
    public final short id;
    public final String name;

    public Shape(int id, String name) {
        this.id = (short) id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Shape: " + this.name + " Id: " + this.id;
    }
}
