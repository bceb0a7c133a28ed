/*
 * Declares the update, close and reset calls that a managed resource must offer.
 */
package lifecycle;

public interface ManagedResource {
  void update();
  void close();
  void reset();
}
