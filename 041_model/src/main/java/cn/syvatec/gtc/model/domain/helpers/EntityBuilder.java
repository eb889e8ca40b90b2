/*
 * Turns an EntityMeta and its field metas into the bytecode of a new public entity class in
 * cn.syvatec.dynamic.entity, and can define that class in a child class loader. Each Meta is read
 * by reflection into an Info: marker annotations on meta fields say which field gives the name,
 * which gives the type, and which values become annotations and their parameters. buildBytes
 * gathers one Info for the class and one for each field. createClassNode turns them into an ASM
 * tree with a constructor that fills collection fields, plus a private field, getter and setter
 * for each field, and build defines the result. withEntityMeta must be called before buildBytes
 * yields any bytes.
 */
package cn.syvatec.gtc.model.domain.helpers;

import cn.syvatec.gtc.model.domain.entity.EntityMeta;
import cn.syvatec.gtc.model.domain.entity.Meta;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.ElementCollection;
import javax.persistence.Embeddable;
import javax.persistence.Entity;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实体构建器
 */
public class EntityBuilder {

    private static final Logger log = LoggerFactory.getLogger(EntityBuilder.class);

    /**
     * Read once at class load: buildBytes writes each generated class to a file only when the
     * system property spring.profiles.active is exactly "dev".
     */
    private static final boolean DEBUG = "dev".equals(System.getProperty("spring.profiles.active", null));

    /**
     * Numbers the debug files per builder instance, so successive builds give temp-0.class,
     * temp-1.class and so on.
     */
    private int invokeCount = 0;

    /**
     * 动态生成的实体类的包名
     */
    public static final String ENTITY_PACKAGE = "cn.syvatec.dynamic.entity";

    /**
     * Internal JVM form with slashes, cn/syvatec/dynamic/entity, used to build class names and
     * descriptors.
     */
    private static final String INTERNAL_ENTITY_PACKAGE = EntityBuilder.ENTITY_PACKAGE.replace('.', '/');

    /**
     * 元实体，用于标注生成新实体
     */
    private EntityMeta entityMeta = null;

    /**
     * Created lazily and then kept, so classes built by this builder are defined in one loader and
     * generated types that refer to each other by name can resolve there.
     */
    private EntityClassLoader entityClassLoader = null;

    /**
     * 获取类加载器
     *
     * @return
     */
    public EntityClassLoader getEntityClassLoader() {
        // Lazily creates a child of the loader that loaded this builder; later calls, including
        // build, reuse this instance until withEntityClassLoader replaces it.
        if (null == this.entityClassLoader) {
            this.entityClassLoader = new EntityClassLoader(getClass().getClassLoader());
        }
        return this.entityClassLoader;
    }

    /**
     * 使用entityMeta初始化
     *
     * @param entityMeta
     * @return
     */
    public EntityBuilder withEntityMeta(EntityMeta entityMeta) {
        this.entityMeta = entityMeta;
        return this;
    }

    /**
     * 使用指定类加载器
     *
     * @param entityClassLoader
     * @return
     */
    public EntityBuilder withEntityClassLoader(EntityClassLoader entityClassLoader) {
        // Classes already defined stay in whichever loader defined them.
        this.entityClassLoader = entityClassLoader;
        return this;
    }

    /**
     * 构建生成Class
     *
     * @return
     */
    public Class<?> build() {
        Class<?> aClass = null;
        final byte[] bytes = buildBytes();
        try {
            // The class name is taken from the bytes themselves. Defining a name this loader
            // already holds throws a LinkageError, which is only logged here; aClass then stays
            // null and the ClassFormatError below is thrown, so each entity name can be built once
            // per loader.
            aClass = getEntityClassLoader()
                .findClass(bytes);
            log.debug(String.format("class is%s null", aClass == null ? "n't" : ""));
        } catch (LinkageError e) {
            log.error(e.getMessage());
        }
        // Also reached when buildBytes returned an empty array for a missing meta: defineClass
        // rejects zero bytes with a ClassFormatError, which is a LinkageError and is logged above.
        if (null == aClass) {
            throw new ClassFormatError("too few class loaders");
        }
        return aClass;
    }

    public byte[] buildBytes() {
        // With no meta there is nothing to generate, so an empty array comes back instead of an
        // exception.
        if (null == entityMeta) {
            return new byte[0];
        }
        // Only makes sure the loader exists; the bytes themselves do not depend on it.
        getEntityClassLoader();
        final Info entityInfo = getInfoFromMeta(entityMeta);
        final Map<Class<?>, Map<String, Object>> annotationMap = entityInfo.annotationMap;
        // A class meta that declares neither @Entity nor @Embeddable gets a parameterless @Entity,
        // so the result is an entity by default.
        if (!annotationMap.containsKey(Entity.class) && !annotationMap.containsKey(Embeddable.class)) {
            annotationMap.put(Entity.class, new HashMap<>());
        }
        // Each field meta goes through the same reflective reading and validate step as the class
        // meta, so a field's relation annotations also decide whether its type becomes a
        // collection.
        final List<Info> entityFieldsInfo = entityMeta.getFields()
            .stream()
            .map(this::getInfoFromMeta)
            .collect(Collectors.toList());
        final ClassNode classNode = createClassNode(entityInfo, entityFieldsInfo);
        // With flags 0, ASM computes neither frames nor maxima, so the constructor, getter and
        // setter builders set maxStack and maxLocals themselves; the generated methods are
        // straight-line code.
        final ClassWriter classWriter = new ClassWriter(0);
        classNode.accept(classWriter);
        final byte[] bytes = classWriter.toByteArray();
        if (DEBUG) {
            // The path is resolved from the classpath root, two levels up, into
            // src/test/resources/debug; a failed write is logged and the bytes are still returned.
            String filePath = String.format("%s../../src/test/resources/debug/temp-%d.class", this.getClass()
                .getResource("/")
                .getPath(), invokeCount++);
            try (
                OutputStream outputStream = new FileOutputStream(filePath)
            ) {
                outputStream.write(bytes);
            } catch (Exception e) {
                log.error(e.getMessage());
            }
        }
        return bytes;
    }

    /**
     * 使用实体类加载器查找Class对象
     *
     * @param className
     * @return
     */
    public Class<?> findByClassLoaders(String className) throws ClassNotFoundException {
        Class<?> aClass = null;
        try {
            // initialize=true runs static initialisation. Generated classes must be named in full,
            // e.g. cn.syvatec.dynamic.entity.Order. A failure is logged and then rethrown to the
            // caller.
            aClass = Class.forName(className, true, getEntityClassLoader());
        } catch (ClassNotFoundException e) {
            log.error(e.getMessage());
            throw e;
        }
        return aClass;
    }

    /**
     * 类型是集合类型
     *
     * @param type
     * @return
     */
    private static boolean isCollection(Type type) {
        try {
            // Resolved through the default loader of this class, so generated entity types and
            // unknown names give false; after Info.validate, relation fields carry
            // java.util.Collection and give true.
            final Class<?> aClass = Class.forName(type.getClassName());
            return Collection.class.isAssignableFrom(aClass);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 转换字符串类型名到对应的类类型
     *
     * @param name
     * @return
     */
    private static Type stringToType(String name) {
        Class<?> aClass;
        // Only the switch match ignores case; an unknown name keeps its case and is taken as a
        // sibling generated class, e.g. "Order" gives Lcn/syvatec/dynamic/entity/Order;. That class
        // must be defined in the same loader before the field type is resolved.
        switch (name.toLowerCase()) {
            case "int":
            case "integer":
                aClass = Integer.class;
                break;
            case "long":
                aClass = Long.class;
                break;
            case "short":
                aClass = Short.class;
                break;
            case "byte":
                aClass = Byte.class;
                break;
            case "big_integer":
            case "big_int":
                aClass = BigInteger.class;
                break;
            case "big_decimal":
            case "decimal":
            case "number":
                aClass = BigDecimal.class;
                break;
            // Both float and double map to Double, and char maps to String, so such fields never
            // hold a primitive.
            case "double":
            case "float":
                aClass = Double.class;
                break;
            case "str":
            case "string":
            case "char":
            case "character":
                aClass = String.class;
                break;
            case "bool":
            case "boolean":
                aClass = Boolean.class;
                break;
            case "date":
            case "time":
            case "timestamp":
                aClass = Date.class;
                break;
            default:
                return Type.getType(String.format("L%s/%s;", INTERNAL_ENTITY_PACKAGE, name));
        }
        // Every name maps to a boxed or reference type, e.g. "int" gives Ljava/lang/Integer;, so
        // the field accessors built from these types use ALOAD and ARETURN.
        return Type.getType(aClass);
    }

    /**
     * 创建类结点
     *
     * @param classInfo
     * @param fieldsInfo
     * @return
     */
    private ClassNode createClassNode(Info classInfo, List<Info> fieldsInfo) {
        // ASM6 API level; the class is written as Java 8 (major version 52), is public, extends
        // Object and has no interfaces.
        final ClassNode classNode = new ClassNode(Opcodes.ASM6);
        classNode.version = Opcodes.V1_8;
        classNode.name = String.format("%s/%s", INTERNAL_ENTITY_PACKAGE, classInfo.name);
        classNode.access = Opcodes.ACC_PUBLIC;
        classNode.superName = Type.getInternalName(Object.class);
        classNode.visibleAnnotations = createAnnotationNodes(classInfo.annotationMap);
        final List<MethodNode> methodNodes = classNode.methods;
        // Only fields whose type is a loadable Collection subtype get an empty instance in the
        // constructor; scalar and entity-typed fields start as null.
        final List<Info> collFieldsInfo = fieldsInfo
            .stream()
            .filter(fieldInfo -> isCollection(fieldInfo.type))
            .collect(Collectors.toList());
        methodNodes.add(createDefaultConstructorNode(classNode.superName, classNode, collFieldsInfo));
        final List<FieldNode> fieldNodes = classNode.fields;
        // Each field contributes, in field order, one private field plus a getter and a setter.
        fieldsInfo.forEach(fieldInfo -> {
            fieldNodes.add(createFieldNode(fieldInfo));
            methodNodes.add(createGetterNode(classNode, fieldInfo));
            methodNodes.add(createSetterNode(classNode, fieldInfo));
        });
        classNode.visitEnd();
        return classNode;
    }

    /**
     * 创建字段结点
     *
     * @param fieldInfo
     * @return
     */
    private FieldNode createFieldNode(Info fieldInfo) {
        // With no element type, the signature equals the plain descriptor; field annotations come
        // from the same kind of Info map as the class's annotations.
        final FieldNode fieldNode = new FieldNode(Opcodes.ACC_PRIVATE, fieldInfo.name, fieldInfo.type.getDescriptor(), typesToGenericDescriptor(fieldInfo.type, fieldInfo.elementType), null);
        fieldNode.visibleAnnotations = createAnnotationNodes(fieldInfo.annotationMap);
        return fieldNode;
    }

    /**
     * 创建注解结点
     *
     * @param annotationMap
     * @return
     */
    private List<AnnotationNode> createAnnotationNodes(Map<Class<?>, Map<String, Object>> annotationMap) {
        // An empty map yields an immutable empty list, so nothing may be added to that node's
        // annotation list later.
        if (annotationMap.isEmpty()) {
            return Collections.emptyList();
        }
        final List<AnnotationNode> annotationNodes = new ArrayList<>();
        for (Map.Entry<Class<?>, Map<String, Object>> annInfo : annotationMap.entrySet()) {
            final Class<?> annClass = annInfo.getKey();
            final AnnotationNode annotationNode = new AnnotationNode(Type.getDescriptor(annClass));
            for (Map.Entry<String, Object> annParam : annInfo.getValue()
                .entrySet()) {
                final String paramKey = annParam.getKey();
                final Object paramValue = annParam.getValue();
                // Array values, as produced from collection meta fields, become an annotation
                // array whose elements are visited without names.
                if (paramValue.getClass()
                    .isArray()) {
                    final AnnotationVisitor annVisitor = annotationNode.visitArray(paramKey);
                    for (Object o : (Object[]) paramValue) {
                        visitAnn(annVisitor, null, o);
                    }
                    annVisitor.visitEnd();
                } else {
                    visitAnn(annotationNode, paramKey, paramValue);
                }
            }
            annotationNode.visitEnd();
            annotationNodes.add(annotationNode);
        }
        return annotationNodes;
    }

    /**
     * Enum constants are written as descriptor plus constant name, and Class values as an ASM
     * Type, because annotation attributes store these forms; anything else, such as a String or a
     * boxed primitive, is passed through. paramKey is null for elements inside an array.
     */
    private void visitAnn(AnnotationVisitor annotationVisitor, String paramKey, Object paramValue) {
        if (paramValue instanceof Enum) {
            Enum paramValueAsEnum = (Enum) paramValue;
            annotationVisitor.visitEnum(paramKey, Type.getDescriptor(paramValue.getClass()), paramValueAsEnum.name());
        } else if (paramValue instanceof Class) {
            annotationVisitor.visit(paramKey, Type.getType((Class<?>) paramValue));
        } else {
            annotationVisitor.visit(paramKey, paramValue);
        }
    }

    /**
     * 创建构造函数结点
     *
     * @param classNode
     * @param collFieldsInfo
     * @return
     */
    private MethodNode createDefaultConstructorNode(String superInternalName, ClassNode classNode, List<Info> collFieldsInfo) {
        // Public no-argument constructor: it calls the superclass no-argument constructor on this,
        // then fills each collection field before returning.
        final String constructorName = "<init>";
        final String voidMethodDesc = "()V";
        final MethodNode methodNode = new MethodNode();
        methodNode.access = Opcodes.ACC_PUBLIC;
        methodNode.name = constructorName;
        methodNode.signature = voidMethodDesc;
        methodNode.desc = voidMethodDesc;
        methodNode.exceptions = new ArrayList<>();
        final InsnList insnList = methodNode.instructions;
        insnList.add(new VarInsnNode(Opcodes.ALOAD, 0));
        insnList.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, superInternalName, constructorName, voidMethodDesc, false));
        // 对于每个集合类型的字段，根据其字段类型，为其赋值一个空集合
        collFieldsInfo.forEach(fieldInfo -> {
            insnList.add(new VarInsnNode(Opcodes.ALOAD, 0));
            // E.g. a field typed java.util.Collection gets new ArrayList(): this, the new instance
            // and its DUP copy are on the stack, INVOKESPECIAL consumes the copy, and PUTFIELD
            // stores the instance into this.
            final Type implType = implTypeFromInterfaceType(fieldInfo.type);
            String implClassName = implType.getInternalName();
            insnList.add(new TypeInsnNode(Opcodes.NEW, implClassName));
            insnList.add(new InsnNode(Opcodes.DUP));
            insnList.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, implClassName, constructorName, voidMethodDesc, false));
            insnList.add(new FieldInsnNode(Opcodes.PUTFIELD, classNode.name, fieldInfo.name, fieldInfo.type.getDescriptor()));
        });
        insnList.add(new InsnNode(Opcodes.RETURN));
        // Fixed limits: the deepest point is three slots (this, new instance, its copy) and only
        // local 0 is used, so 6 covers any number of collection fields.
        methodNode.maxLocals = methodNode.maxStack = 6;
        return methodNode;
    }

    /**
     * 将集合类型转换为具体实现类型。
     *
     * @param interfaceType
     * @return
     */
    private Type implTypeFromInterfaceType(Type interfaceType) {
        // Descriptors are compared exactly, so only the interfaces themselves match: Set gives
        // HashSet, Collection and List give ArrayList, Map gives HashMap, and any other type falls
        // back to ArrayList.
        final String interfaceDesc = interfaceType.getDescriptor();
        final Class<?> implClass;
        if (interfaceDesc.equals(Type.getDescriptor(Set.class))) {
            implClass = HashSet.class;
        } else if (interfaceDesc.equals(Type.getDescriptor(Collection.class)) || interfaceDesc.equals(Type.getDescriptor(List.class))) {
            implClass = ArrayList.class;
        } else if (interfaceDesc.equals(Type.getDescriptor(Map.class))) {
            implClass = HashMap.class;
        } else {
            implClass = ArrayList.class;
        }

        return Type.getType(implClass);
    }

    /**
     * 创建字段getter方法
     *
     * @param classNode
     * @param fieldInfo
     * @return
     */
    private MethodNode createGetterNode(ClassNode classNode, Info fieldInfo) {
        final String fieldName = fieldInfo.name;
        final String fieldDesc = fieldInfo.type.getDescriptor();
        // The generic signature carries the element type, so reflection sees, for example,
        // Collection<Order> as the return type while the erased descriptor stays Collection.
        final MethodNode methodNode = new MethodNode(Opcodes.ACC_PUBLIC, EntityHelper.getterNameFromFieldName(fieldName), "()" + fieldDesc, "()" + typesToGenericDescriptor(fieldInfo.type, fieldInfo.elementType), new String[0]);
        final InsnList insnList = methodNode.instructions;
        insnList.add(new VarInsnNode(Opcodes.ALOAD, 0));
        insnList.add(new FieldInsnNode(Opcodes.GETFIELD, classNode.name, fieldName, fieldDesc));
        // getOpcode turns IRETURN into the variant for the field's sort, which is ARETURN for the
        // reference types produced here.
        insnList.add(new InsnNode(fieldInfo.type.getOpcode(Opcodes.IRETURN)));
        // Reference types have size 1: one local for this and one stack slot for the loaded value.
        methodNode.maxLocals = methodNode.maxStack = fieldInfo.type.getSize();
        return methodNode;
    }

    /**
     * 创建setter方法
     *
     * @param classNode
     * @param fieldInfo
     * @return
     */
    private MethodNode createSetterNode(ClassNode classNode, Info fieldInfo) {
        final String fieldName = fieldInfo.name;
        final String fieldDesc = fieldInfo.type.getDescriptor();
        final MethodNode methodNode = new MethodNode(Opcodes.ACC_PUBLIC, EntityHelper.setterNameFromFieldName(fieldName), String.format("(%s)V", fieldDesc), String.format("(%s)V", typesToGenericDescriptor(fieldInfo.type, fieldInfo.elementType)), new String[0]);
        final InsnList insnList = methodNode.instructions;
        insnList.add(new VarInsnNode(Opcodes.ALOAD, 0));
        // The argument is in local 1, right after this; ILOAD becomes ALOAD for reference types.
        insnList.add(new VarInsnNode(fieldInfo.type.getOpcode(Opcodes.ILOAD), 1));
        insnList.add(new FieldInsnNode(Opcodes.PUTFIELD, classNode.name, fieldName, fieldDesc));
        insnList.add(new InsnNode(Opcodes.RETURN));
        // this plus the argument: for a reference field that is 2 locals, and 2 stack slots before
        // PUTFIELD.
        methodNode.maxLocals = methodNode.maxStack = fieldInfo.type.getSize() + 1;
        return methodNode;
    }

    /**
     * 从Meta类提取实体类元信息
     *
     * @param meta
     * @return
     */
    private Info getInfoFromMeta(Meta meta) {
        // Works in two passes over the meta's own declared fields, not inherited ones. The first
        // pass fills name, type and self-contained annotations and records fields that depend on
        // another field. The second applies those dependent fields as parameters once every
        // annotation class is known, since getDeclaredFields gives no fixed order.
        final Info info = new Info();
        final Class<?> metaClass = meta.getClass();
        final Field[] declaredFields = metaClass.getDeclaredFields();
        // Keyed by the field name a dependent field points to through dependOn; the values are the
        // fields that supply parameters for that field's annotation.
        final Map<String, List<Field>> annParamOnlyFields = new HashMap<>();
        // Keyed by meta field name; lists the annotation classes that field enabled, either chosen
        // by its value or switched on by a boolean.
        final Map<String, List<Class<?>>> annMap = new HashMap<>();
        for (Field field : declaredFields) {
            // An exception on one field is logged and only that field is skipped; if it comes from
            // fillName, the field's type and annotations are skipped too.
            try {
                // 处理OrmName
                fillName(info, meta, field);
                // 处理OrmType
                fillType(info, meta, field);
                // 使用OrmAnn自定义生成注解
                final OrmAnns ormAnns = field.getAnnotation(OrmAnns.class);
                // When the container is present, its entries are used and a single OrmAnn on the
                // same field is ignored.
                if (null == ormAnns) {
                    final OrmAnn ormAnn = field.getAnnotation(OrmAnn.class);
                    if (null != ormAnn) {
                        fillAnnotationMapFromFieldMetaForAnn(info, meta, field, ormAnn, annMap, annParamOnlyFields);
                    }
                } else {
                    for (OrmAnn ormAnn : ormAnns.value()) {
                        fillAnnotationMapFromFieldMetaForAnn(info, meta, field, ormAnn, annMap, annParamOnlyFields);
                    }
                }
            } catch (IllegalAccessException | ClassNotFoundException | NoSuchFieldException | NoSuchMethodException | InvocationTargetException e) {
                log.error(e.getMessage());
            }
        }
        // 处理注解参数
        for (Map.Entry<String, List<Field>> annParamOnlyField : annParamOnlyFields.entrySet()) {
            try {
                // A dependent field is applied only when the field it depends on enabled exactly
                // one annotation class; with none or several, it is left unapplied.
                final List<Class<?>> annClasses = annMap.getOrDefault(annParamOnlyField.getKey(), Collections.emptyList());
                if (annClasses.size() == 1) {
                    final Class<?> annClass = annClasses.get(0);
                    if (!info.annotationMap.containsKey(annClass)) {
                        continue;
                    }
                    for (Field field : annParamOnlyField.getValue()) {
                        fillAnnotationMapFromFieldMetaForAnnParam(info, meta, field, annClass);
                    }
                }
            } catch (IllegalAccessException | NoSuchFieldException | NoSuchMethodException | InvocationTargetException e) {
                log.error(e.getMessage());
            }
        }
        // validate runs last, so relation annotations from any field decide the final type before
        // the Info is used.
        info.validate();
        return info;
    }

    /**
     * The meta field marked OrmName supplies the name as a String; if several fields are marked,
     * the last one visited wins.
     */
    private void fillName(Info info, Meta meta, Field field) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        final OrmName ormName = field.getAnnotation(OrmName.class);
        if (null == ormName) {
            return;
        }
        info.name = (String) EntityHelper.readFieldOf(meta, field.getName());
    }

    /**
     * Likewise, the field marked OrmType supplies a type name resolved by stringToType, e.g.
     * "decimal" gives BigDecimal.
     */
    private void fillType(Info info, Meta meta, Field field) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, ClassNotFoundException {
        final OrmType ormType = field.getAnnotation(OrmType.class);
        if (null == ormType) {
            return;
        }
        final String filedValue = (String) EntityHelper.readFieldOf(meta, field.getName());
        info.type = stringToType(filedValue);
    }

    /**
     * Handles one OrmAnn. With an empty dependOn, the field's value may pick the annotation class
     * by constant name, enable it as a boolean, and/or become the named parameter; with dependOn
     * set, the field is only queued for the second pass.
     */
    private void fillAnnotationMapFromFieldMetaForAnn(Info info, Meta meta, Field field, OrmAnn ormAnn, Map<String, List<Class<?>>> annMap, Map<String, List<Field>> annParamOnlyFields) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        final String fieldName = field.getName();
        final Object fieldValue = EntityHelper.readFieldOf(meta, fieldName);
        final String dependent = ormAnn.dependOn();
        if (0 == dependent.length()) {
            // 自用
            if (!annMap.containsKey(fieldName)) {
                annMap.put(fieldName, new ArrayList<>());
            }
            Class<?> annClass = ormAnn.annotation();
            // 默认作为注解名
            if (ormAnn.fieldValAsAnn()) {
                if (null == fieldValue) {
                    return;
                }
                // A value "X" means the public static field X of the constant class, and that
                // field's value is the annotation class; without a constant class, no annotation
                // can be chosen and this field contributes nothing.
                Class<?> constFieldClass = ormAnn.stringAsConstantFieldOf();
                // 默认字符串常量为注解类型名
                if (constFieldClass.equals(void.class)) {
                    return;
                }
                annClass = (Class<?>) constFieldClass.getField((String) fieldValue)
                    .get(constFieldClass);
                if (!info.annotationMap.containsKey(annClass)) {
                    info.annotationMap.put(annClass, new HashMap<>());
                }
                annMap.get(fieldName)
                    .add(annClass);
            }
            // 默认忽略非注解字段
            if (annClass.equals(void.class)) {
                return;
            }
            // 默认为boolean字段不生成新字段
            if (ormAnn.booleanAsEnable()) {
                // A null or false value adds nothing and also skips the parameter step below; true
                // adds the annotation with no parameters yet.
                if (null == fieldValue || !(boolean) fieldValue) {
                    return;
                }
                if (!info.annotationMap.containsKey(annClass)) {
                    info.annotationMap.put(annClass, new HashMap<>());
                }
                annMap.get(fieldName)
                    .add(annClass);
            }
            // 根据注解参数依赖关系进行加载
            final String annParamName = ormAnn.fieldValAsAnnParam();
            // Parameters go on annClass, which may be the class chosen by value above; if no
            // earlier step added it, setting a parameter adds the annotation itself.
            if (annParamName.length() > 0) {
                if (null == fieldValue) {
                    return;
                }
                Class<?> constFieldClass = ormAnn.stringAsConstantFieldOf();
                Object annParamValue = null;
                if (Collection.class.isAssignableFrom(fieldValue.getClass())) {
                    final List<Object> annParamValueAsList = new ArrayList<>();
                    // Each string names a constant on the constant class, or without one is taken
                    // as is; the values form the array value of the parameter.
                    for (String s : (Collection<String>) fieldValue) {
                        annParamValueAsList.add(constFieldClass.equals(void.class) ? s : constFieldClass.getField(s)
                            .get(constFieldClass));
                    }
                    annParamValue = annParamValueAsList.toArray();
                } else {
                    // A scalar value is stored as is, or, with a constant class, is taken as the
                    // name of a constant whose value is stored instead.
                    annParamValue = fieldValue;
                    if (!constFieldClass.equals(void.class)) {
                        annParamValue = constFieldClass.getField((String) fieldValue)
                            .get(constFieldClass);
                    }
                }
                if (null != annParamValue) {
                    if (!info.annotationMap.containsKey(annClass)) {
                        info.annotationMap.put(annClass, new HashMap<>());
                    }
                    info.annotationMap.get(annClass)
                        .put(annParamName, annParamValue);
                }
            }
        } else {
            // 依赖于其他字段作为注解参数值
            if (!annParamOnlyFields.containsKey(dependent)) {
                annParamOnlyFields.put(dependent, new ArrayList<>());
            }
            annParamOnlyFields.get(dependent)
                .add(field);
        }
    }

    /**
     * Finds the OrmAnn that declared dependOn: a single OrmAnn is used directly; otherwise the
     * first container entry with a non-empty dependOn is used.
     */
    private void fillAnnotationMapFromFieldMetaForAnnParam(Info info, Meta meta, Field field, Class<?> annClass) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        final String fieldName = field.getName();
        OrmAnn ormAnn = field.getAnnotation(OrmAnn.class);
        if (null == ormAnn) {
            for (OrmAnn ann : field.getAnnotation(OrmAnns.class).value()) {
                if (null == ormAnn && ann.dependOn().length() > 0) {
                    ormAnn = ann;
                }
            }
        }
        final String annParamName = ormAnn.fieldValAsAnnParam();
        Class<?> constFieldClass = ormAnn.stringAsConstantFieldOf();
        Object annParamValue = EntityHelper.readFieldOf(meta, fieldName);
        if (null == annParamValue) {
            return;
        }
        // Unlike the self path, only String values and collections are accepted; non-String
        // elements of a collection are dropped, and any other value adds no parameter.
        if (annParamValue instanceof String) {
            final String fieldValueAsString = (String) annParamValue;
            if (!constFieldClass.equals(void.class)) {
                annParamValue = constFieldClass.getField(fieldValueAsString)
                    .get(constFieldClass);
            }
        } else if (annParamValue instanceof Collection) {
            final List<Object> annParamValueList = new LinkedList<>();
            for (Object fieldValue : (Collection) annParamValue) {
                if (fieldValue instanceof String) {
                    final String fieldValueAsString = (String) fieldValue;
                    annParamValueList.add(constFieldClass.equals(void.class) ? fieldValueAsString : constFieldClass.getField(fieldValueAsString)
                        .get(constFieldClass));
                }
            }
            annParamValue = annParamValueList.toArray();
        } else {
            return;
        }
        // annClass is present here because the caller checked for it before calling.
        info.annotationMap.get(annClass)
            .put(annParamName, annParamValue);
    }

    /**
     * 使用类型生成泛型描述符，用于字段描述符和字段函数描述符
     *
     * @param genericType
     * @param type
     * @return
     */
    private String typesToGenericDescriptor(Type genericType, Type type) {
        if (type == null) {
            return genericType.getDescriptor();
        }
        // E.g. Collection with element Order gives
        // Ljava/util/Collection<Lcn/syvatec/dynamic/entity/Order;>; the first argument is the
        // container.
        return String.format("L%s<%s>;", genericType.getInternalName(), type.getDescriptor());
    }

    /**
     * 实体信息类
     */
    class Info {

        /**
         * 实体名称
         */
        String name;

        /**
         * 实体类型
         */
        Type type;

        /**
         * 集合元素类型
         */
        Type elementType;

        /**
         * 注解信息表。Map<注解类, Map<注解参数名, 注解参数值>>
         */
        Map<Class<?>, Map<String, Object>> annotationMap = new LinkedHashMap<>();

        /**
         * 校验Info状态是否合法，O2O、M2O、M2M、O2M和集合类型互斥
         */
        void validate() {
            // Keeps one relation kind by precedence: ElementCollection, then ManyToMany, ManyToOne
            // and OneToMany, with OneToOne kept only when none of the others is present;
            // ElementCollection also drops JoinTable.
            Class<?> collectionType = null;
            if (this.annotationMap.containsKey(ElementCollection.class)) {
                this.annotationMap.remove(ManyToMany.class);
                this.annotationMap.remove(ManyToOne.class);
                this.annotationMap.remove(OneToMany.class);
                this.annotationMap.remove(OneToOne.class);
                this.annotationMap.remove(JoinTable.class);
                collectionType = Collection.class;
            } else if (this.annotationMap.containsKey(ManyToMany.class)) {
                this.annotationMap.remove(ManyToOne.class);
                this.annotationMap.remove(OneToMany.class);
                this.annotationMap.remove(OneToOne.class);
                collectionType = Collection.class;
            } else if (this.annotationMap.containsKey(ManyToOne.class)) {
                this.annotationMap.remove(OneToMany.class);
                this.annotationMap.remove(OneToOne.class);
            } else if (this.annotationMap.containsKey(OneToMany.class)) {
                this.annotationMap.remove(OneToOne.class);
                collectionType = Collection.class;
            }
            // For the collection kinds, the declared type becomes the element type and the field
            // is typed java.util.Collection, e.g. ManyToMany on Order gives Collection with
            // element Order; ManyToOne and OneToOne keep the plain type.
            if (null != collectionType) {
                this.elementType = this.type;
                this.type = Type.getType(collectionType);
            }
        }

    }

}
