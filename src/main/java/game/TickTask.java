package game;

/**
 * A step the game loop runs once per tick.
 */
public interface TickTask extends Runnable {
}
