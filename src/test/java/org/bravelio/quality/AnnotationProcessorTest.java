/*
 * Tests the annotation processor end to end: each test passes a source string to errors, which
 * compiles it in memory against the built library and returns only the ERROR messages. Tests
 * compare these with exact expected lists, so the wording, order and count of messages all matter.
 * Sources compile in the default package with the two annotation imports prepended.
 */
package org.bravelio.quality;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;

/**
 * Compiles sources with the JDK's javac, the library's classes and registration on the classpath
 * and no processor named, so javac finds AnnotationProcessor as a user's javac does.
 */
class AnnotationProcessorTest {

    /**
     * Prepended to every source so tests can use the annotations by simple name.
     */
    private static final String IMPORTS = "import org.bravelio.quality.CloneCheck;\nimport org.bravelio.quality.Package;\n";

    /** Compiles the source of class name and returns javac's error messages. */
    private static List<String> errors(String name, String source) throws Exception {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        // The string: URI names the file name.java, which javac requires to match a public class
        // such as Good.
        JavaFileObject file = new SimpleJavaFileObject(URI.create("string:///" + name + ".java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return IMPORTS + source;
            }
        };
        // The directory or jar AnnotationProcessor was loaded from, which holds the library's
        // classes and its processor registration, used as the classpath.
        String classes = new File(AnnotationProcessor.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        // Class files go to a new temp directory so compiles do not share output.
        File out = Files.createTempDirectory("quality").toFile();
        // Null writer and file manager select javac's defaults; the boolean result is ignored
        // because errors are read from the collector.
        javac.getTask(null, null, diagnostics, Arrays.asList("-classpath", classes, "-d", out.getPath()), null, Arrays.asList(file)).call();
        List<String> errors = new ArrayList<>();
        for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
            // Warnings and notes are dropped; getMessage(null) uses the default locale.
            if (d.getKind() == Diagnostic.Kind.ERROR) {
                errors.add(d.getMessage(null));
            }
        }
        return errors;
    }

    @Test
    void cloneCheckPassesCorrectClass() throws Exception {
        assertEquals(Arrays.asList(), errors("Good",
                "@CloneCheck class Base implements Cloneable { public Base clone() { return this; } }\n"
                + "@CloneCheck public class Good extends Base implements Cloneable { public Good clone() { return this; } }"));
    }

    @Test
    void packageAllowsOnlyPackagePrivate() throws Exception {
        assertEquals(Arrays.asList(), errors("Plain", "class Plain { @Package void id() {} }"));
        assertEquals(Arrays.asList("id is marked as package level"), errors("Open", "class Open { @Package public void id() {} }"));
    }

    @Test
    void cloneCheckReportsEachBrokenRule() throws Exception {
        assertEquals(Arrays.asList("NotCloneable must implement Cloneable interface"),
                errors("NotCloneable", "@CloneCheck class NotCloneable { public NotCloneable clone() { return this; } }"));
        assertEquals(Arrays.asList("NoClone must implement clone method"),
                errors("NoClone", "@CloneCheck class NoClone implements Cloneable {}"));
        // The error names the unannotated superclass, not Child.
        assertEquals(Arrays.asList("Parent must be annotated with @CloneCheck"),
                errors("Child", "class Parent {}\n"
                        + "@CloneCheck class Child extends Parent implements Cloneable { public Child clone() { return this; } }"));
    }
}
