/*
 * Host for mivevex.parser.IntrospectDoclet, written for this project: a doclet of JDK 17's
 * jdk.javadoc.doclet API that presents the com.sun.javadoc stand-in (stubs/com/sun/javadoc)
 * over the javadoc model of the sources and calls IntrospectDoclet.start, which writes
 * ./introspection.ex. Run javadoc with -package, as IntrospectDoclet reads package-private setters.
 */
package javadochost;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.Type;
import com.sun.source.doctree.DocCommentTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

import jdk.javadoc.doclet.Doclet;
import jdk.javadoc.doclet.DocletEnvironment;
import jdk.javadoc.doclet.Reporter;

import mivevex.parser.IntrospectDoclet;

/**
 * Presents javadoc's JDK 17 element model through the com.sun.javadoc interfaces. run stores the
 * environment's utilities, then hands IntrospectDoclet a lookup from package name to a fresh
 * PackageInfo; each class, superclass or return type reached from there is wrapped on demand.
 * Class wrappers go through the classes cache, so one TypeElement always yields the same ClassDoc,
 * while method wrappers are new on each call.
 */
public class IntrospectHostDoclet implements Doclet {
  private DocletEnvironment env;
  private Elements elements;
  private Types types;
  /** One ClassDoc for each class, as IntrospectDoclet compares them with ==. */
  private final Map<TypeElement, ClassDoc> classes = new HashMap<>();

  public void init(Locale locale, Reporter reporter) {
  }

  public String getName() {
    return "IntrospectHostDoclet";
  }

  public Set<? extends Option> getSupportedOptions() {
    return Collections.emptySet();
  }

  public SourceVersion getSupportedSourceVersion() {
    return SourceVersion.latest();
  }

  public boolean run(DocletEnvironment environment) {
    env = environment;
    elements = env.getElementUtils();
    types = env.getTypeUtils();
    return IntrospectDoclet.start(name -> {
      PackageElement found = elements.getPackageElement(name);
      return found == null ? null : new PackageInfo(found);
    });
  }

  private ClassDoc classDoc(Element element) {
    return element == null ? null : classes.computeIfAbsent((TypeElement) element, ClassInfo::new);
  }

  private boolean subtype(TypeElement sub, TypeElement sup) {
    return types.isSubtype(types.erasure(sub.asType()), types.erasure(sup.asType()));
  }

  private Type type(TypeMirror mirror) {
    String dimension = "";
    while (mirror.getKind() == TypeKind.ARRAY) {
      dimension += "[]";
      mirror = ((ArrayType) mirror).getComponentType();
    }
    if (mirror.getKind() != TypeKind.DECLARED)
      return new TypeInfo(mirror.toString(), mirror.toString(), dimension);
    ClassDoc found = classDoc(types.asElement(mirror));
    return dimension.isEmpty() ? found : new TypeInfo(found.qualifiedTypeName(), found.typeName(), dimension);
  }

  private static class TypeInfo implements Type {
    private final String qualifiedName;
    private final String name;
    private final String dimension;

    TypeInfo(String qualifiedName, String name, String dimension) {
      this.qualifiedName = qualifiedName;
      this.name = name;
      this.dimension = dimension;
    }

    public String typeName() {
      return name;
    }

    public String qualifiedTypeName() {
      return qualifiedName;
    }

    public String dimension() {
      return dimension;
    }
  }

  private final class PackageInfo implements PackageDoc {
    private final List<TypeElement> included = new ArrayList<>();

    PackageInfo(PackageElement element) {
      collect(element.getEnclosedElements());
    }

    /** Adds the included classes, nested ones too. */
    private void collect(List<? extends Element> members) {
      for (TypeElement member : ElementFilter.typesIn(members)) {
        if (env.isIncluded(member)) {
          included.add(member);
          collect(member.getEnclosedElements());
        }
      }
    }

    private ClassDoc[] select(Predicate<TypeElement> test) {
      return included.stream().filter(test).map(IntrospectHostDoclet.this::classDoc).toArray(ClassDoc[]::new);
    }

    public ClassDoc findClass(String className) {
      ClassDoc[] found = select(member -> classDoc(member).typeName().equals(className));
      return found.length == 0 ? null : found[0];
    }

    public ClassDoc[] interfaces() {
      return select(member -> member.getKind() == ElementKind.INTERFACE);
    }

    public ClassDoc[] ordinaryClasses() {
      TypeElement throwable = elements.getTypeElement("java.lang.Throwable");
      return select(member -> member.getKind() == ElementKind.CLASS && !subtype(member, throwable));
    }
  }

  private final class ClassInfo extends TypeInfo implements ClassDoc {
    private final TypeElement element;

    ClassInfo(TypeElement element) {
      super(element.getQualifiedName().toString(), localName(element), "");
      this.element = element;
    }

    public int compareTo(Object other) {
      return qualifiedTypeName().compareTo(((ClassDoc) other).qualifiedTypeName());
    }

    public boolean isAbstract() {
      return element.getModifiers().contains(Modifier.ABSTRACT);
    }

    public boolean subclassOf(ClassDoc cd) {
      return subtype(element, ((ClassInfo) cd).element);
    }

    public ClassDoc[] interfaces() {
      return element.getInterfaces().stream().map(t -> classDoc(types.asElement(t))).toArray(ClassDoc[]::new);
    }

    public ClassDoc superclass() {
      // asElement gives null for the NoType of an interface or java.lang.Object
      return classDoc(types.asElement(element.getSuperclass()));
    }

    public MethodDoc[] methods() {
      return ElementFilter.methodsIn(element.getEnclosedElements()).stream()
        .filter(env::isIncluded).map(MethodInfo::new).toArray(MethodDoc[]::new);
    }
  }

  /** The name without package; a nested class keeps its outer class, as Outer.Inner. */
  private String localName(TypeElement element) {
    String packageName = elements.getPackageOf(element).getQualifiedName().toString();
    String name = element.getQualifiedName().toString();
    return packageName.isEmpty() ? name : name.substring(packageName.length() + 1);
  }

  private final class MethodInfo implements MethodDoc {
    private final ExecutableElement method;

    MethodInfo(ExecutableElement method) {
      this.method = method;
    }

    public String name() {
      return method.getSimpleName().toString();
    }

    public boolean isStatic() {
      return method.getModifiers().contains(Modifier.STATIC);
    }

    public MethodDoc overriddenMethod() {
      // Superclasses only: implementing an interface's method is not overriding here
      TypeElement origin = (TypeElement) method.getEnclosingElement();
      for (Element sup = types.asElement(origin.getSuperclass()); sup != null;
           sup = types.asElement(((TypeElement) sup).getSuperclass())) {
        for (ExecutableElement candidate : ElementFilter.methodsIn(sup.getEnclosedElements())) {
          if (elements.overrides(method, candidate, origin))
            return new MethodInfo(candidate);
        }
      }
      return null;
    }

    public Parameter[] parameters() {
      Parameter[] result = new Parameter[method.getParameters().size()];
      for (int i = 0; i < result.length; i++)
        result[i] = new Parameter() {};
      return result;
    }

    public Type returnType() {
      return type(method.getReturnType());
    }

    public String commentText() {
      DocCommentTree comment = env.getDocTrees().getDocCommentTree(method);
      return comment == null ? ""
        : comment.getFullBody().stream().map(Object::toString).collect(Collectors.joining());
    }
  }
}
