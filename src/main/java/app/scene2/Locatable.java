package app.scene2;

public interface Locatable
{
    /**
     * Returns the location as a Pair; what its two fields hold is up to the implementer.
     */
    Pair getLocation();
}
