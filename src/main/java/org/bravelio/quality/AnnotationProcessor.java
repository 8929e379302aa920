/*
 * Checks @CloneCheck classes and @Package methods at compile time and reports violations as errors
 * through the Messager. For each annotation in the round, it gets the annotated elements and picks
 * a handler by the annotation's simple name. Each handler passes the actual checks to Util.
 */
package org.bravelio.quality;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

@SupportedSourceVersion(SourceVersion.RELEASE_7)
@SupportedAnnotationTypes({
    "org.bravelio.quality.CloneCheck",
    "org.bravelio.quality.Package"
})
public class AnnotationProcessor extends AbstractProcessor {
    private static final String CLONEABLE="Cloneable";
    private static final String CLONE="clone";
    private static final String CLONE_CHECK="CloneCheck";
    private static final String PACKAGE="Package";

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Messager messager = processingEnv.getMessager();

        for(TypeElement annotation : annotations){

            Set<? extends Element> annotatedElements = roundEnv.getElementsAnnotatedWith(annotation);

            // Dispatch compares simple names only. Names outside the two supported types fall
            // through both branches and are ignored.
            if(CLONE_CHECK.contentEquals(annotation.getSimpleName())){
                System.out.println("handling clone check");
                handleCloneCheck(annotatedElements, messager);
            } else if(PACKAGE.contentEquals(annotation.getSimpleName())){
                System.out.println("handling package");
                handlePackage(annotatedElements, messager);
            }
        }
        // Returning true claims both annotations, so later processors are not offered them.
        return true;
    }

    private void handleCloneCheck(Set<? extends Element> elements, Messager messager){
        for(Element e : elements){
            // The cast holds because CloneCheck targets TYPE, so every annotated element is a
            // TypeElement.
            TypeElement te = (TypeElement) e;
            Util.mustImplementInterface(te, CLONEABLE, messager);
            Util.mustImplementMethod(te, CLONE, messager);
            // Each superclass up to java.lang.Object must also carry @CloneCheck. A separate error
            // is reported on every ancestor that lacks it.
            Util.allAncestorsAnnotatedWith(te, CloneCheck.class, messager);
        }
    }

    private void handlePackage(Set<? extends Element> elements, Messager messager){
        for(Element e : elements){
            // Package targets METHOD, so these are methods. Each public, protected or private
            // modifier found produces its own error.
            Util.mustBePackageVisibility(e, messager);
        }
    }
}
