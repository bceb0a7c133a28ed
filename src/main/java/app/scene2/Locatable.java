package app.scene2;

public interface Locatable
{
    /**
     * Returns the AI skill preset: first scales the braking budget, second picks the racing line.
     */
    Pair getSkillPreset();
}
