/*
 * Example class that satisfies the clone check and the @Package rule: it is Cloneable, has a
 * public clone and a package-private getter.
 */
import org.bravelio.quality.CloneCheck;
import org.bravelio.quality.Package;

@CloneCheck
public class Person implements Cloneable {
    String name;

    @Override
    public Person clone() {
        try {
            return (Person) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws only for classes that are not Cloneable, so this branch cannot
            // be reached.
            throw new AssertionError(e);
        }
    }

    @Package String getName() {
        return name;
    }
}
