package org.bravelio.quality;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.processing.Messager;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;
import javax.tools.Diagnostic;

public class Util {

    private static final String JAVA_LANG_OBJECT = "java.lang.Object";

    /**
     * If typeElement does not implement interfaceName interface, then print an error message.
     *
     * @param typeElement   The class to check
     * @param interfaceName Simple name of the Interface.
     * @param messager      The messager used to print error message.
     */
    static void mustImplementInterface(TypeElement typeElement, String interfaceName, Messager messager) {
        // Only the type's own implements clause counts, and any interface whose simple name
        // matches is accepted.
        if(!implementsInterface(typeElement, interfaceName)){
            messager.printMessage(Diagnostic.Kind.ERROR, typeElement.getSimpleName() + " must implement " + interfaceName + " interface", typeElement);
        }
    }


    /**
     * If typeElement does not implement methodName method, then print an error message.
     *
     * @param typeElement   The class to check
     * @param methodName    methodName of the method required
     * @param messager      The messager used to print error message.
     */
    static void mustImplementMethod(TypeElement typeElement, String methodName, Messager messager) {

        // Only methods declared in the type itself count, with any parameters or return type, so
        // the clone inherited from Object never satisfies this.
        if(!hasMethod(typeElement, methodName)){
            messager.printMessage(Diagnostic.Kind.ERROR, typeElement.getSimpleName() + " must implement " + methodName + " method", typeElement);
        }
    }


    /**
     * Makes sure all ancestors of a type elements are annotated with a specific annotation.
     * Used in cases where all ancestors must have the same annotation.
     * @param typeElement       The most descendant type element.  Note: typeElement need not be annotated with the annotation.
     * @param annotationType    The class or interface of the annotation
     * @param messager          The messager used to print error messages.
     */
    static <A extends Annotation> void allAncestorsAnnotatedWith(TypeElement typeElement, Class<A> annotationType, Messager messager) {
        for(TypeElement te : getAncestors(typeElement)){
            // The type itself and Object are never checked. A missing annotation high up is
            // reported once for every annotated descendant.
            if(te.getAnnotation(annotationType) == null){
                messager.printMessage(Diagnostic.Kind.ERROR, te.getSimpleName() + " must be annotated with @" + annotationType.getSimpleName(), te);
            }
        }
    }

    /**
     * Simple method checks to see if element has public, protected, or private modifiers.
     *
     * @param element   Element to inspect
     * @param messager  messager object used to print out messages
     */
    static void mustBePackageVisibility(Element element, Messager messager){
        for(Modifier m : element.getModifiers()){
            // Java allows at most one access modifier, so each element gets at most one error.
            if(m == Modifier.PUBLIC || m == Modifier.PRIVATE || m == Modifier.PROTECTED){
                messager.printMessage(Diagnostic.Kind.ERROR, element.getSimpleName() + " is marked as package level", element);
            }
        }
    }


    /**
     * Checks to see if typeElement directly implements interface of specific name
     * @param typeElement   The type element to check
     * @param interfaceName The interface we need to see is implemented
     * @return              true if interface is implemented; otherwise false
     */
    static boolean implementsInterface(TypeElement typeElement, String interfaceName){
        for(TypeMirror t : typeElement.getInterfaces()){
            // Only declared types have an element whose name can be compared.
            if(t instanceof DeclaredType){
                Element e = ((DeclaredType) t).asElement();
                if(interfaceName.contentEquals(e.getSimpleName())){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     *
     * @param typeElement
     * @param methodName
     * @return true if method is implemented, false otherwise
     */
    static boolean hasMethod(TypeElement typeElement, String methodName){
        for(Element e : typeElement.getEnclosedElements()){
            if(e.getKind() == ElementKind.METHOD && methodName.contentEquals(e.getSimpleName())){
                return true;
            }
        }
        return false;
    }

    /**
     *
     * @param typeElement
     * @return supertype of current type element; must not be called for java.lang.Object
     */
    static TypeElement getSuper(TypeElement typeElement) {
        // Object and interfaces have a NoType superclass, so the cast throws ClassCastException
        // for them.
        return (TypeElement)((DeclaredType)typeElement.getSuperclass()).asElement();
    }


    /**
     *
     * @param typeElement
     * @return List of all ancestors of a given typeElement;  Doesn't include Object.
     * List is empty if the typeElement is Object.
     */
    static List<TypeElement> getAncestors(TypeElement typeElement) {
        List<TypeElement> list = new ArrayList<>();
        // The qualified name is compared so that a user class simply named Object is not mistaken
        // for the root.
        if(JAVA_LANG_OBJECT.contentEquals(typeElement.getQualifiedName())){
            return list;
        } else {
            typeElement = getSuper(typeElement);
            // Object ends the walk and is never added. For C extends B extends A, the result is
            // [B, A], nearest first.
            while(!JAVA_LANG_OBJECT.contentEquals(typeElement.getQualifiedName())){
                list.add(typeElement);
                typeElement = getSuper(typeElement);
            }
        }
        return list;
    }

}
