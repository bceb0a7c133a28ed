package app.pool;

//Class Def For a Class(s) that can be passed in and iterated over easily to type based on class type of an object
public interface Visitor 
{
   /**
    * Implementations handle each Resource by its runtime class.
    */
   public abstract void visit(Resource resource);
}
