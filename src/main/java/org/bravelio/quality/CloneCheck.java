package org.bravelio.quality;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * A simple CloneCheck annotation that helps in making sure modern implementations of clone are properly implemented.
 *
 * <pre>
 * <code>@CloneCheck</code>
 * public class Child extends Parent implements Cloneable{
 *     String firstName;
 *     int age;
 *     @Override //replaces Object's clone
 *     public Child clone(){
 *          Child o = null;
 *          try {
 *              o = (Child) super.clone();
 *              o.firstName = firstName;
 *              o.age = age;
 *          } catch (CloneNotSupportedException e){
 *              //should never be called
 *          }
 *          return o;
 *     }
 * }
 * </pre>
 *
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@Inherited
public @interface CloneCheck{
}
