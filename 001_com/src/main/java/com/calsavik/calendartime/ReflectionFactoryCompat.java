/*
 * Builds reference objects for classes, packages, types and type parameters, and hands function
 * and property references back unchanged under a wider type. Every create method returns a new
 * object. makeNullable, makeNotNull and withArguments derive a new KotlinTypeReference from an
 * existing one and cast their input first, so a KotlinType of any other class throws
 * ClassCastException.
 */
package com.calsavik.calendartime;

import java.util.List;

public class ReflectionFactoryCompat {
    public static final String KOTLIN_FUNCTIONS_PREFIX = "kotlin.jvm.functions.";

    public KotlinClass createKotlinClass(Class javaClass) {
        return new KotlinClassReference(javaClass);
    }

    public KotlinClass createKotlinClassWithName(Class javaClass, String name) {
        return new KotlinClassReference(javaClass);
    }

    /**
     * Returns the same object, only typed as KotlinFunction; each as* method below does the same
     * for a property reference.
     */
    public KotlinFunction asKFunctionType(KotlinFunctionReference jFunctionType) {
        return jFunctionType;
    }

    public KotlinClass createKotlinClassNoCache(Class javaClass) {
        return new KotlinClassReference(javaClass);
    }

    public KotlinClass createKotlinClassWithNameNoCache(Class javaClass, String simpleName) {
        return new KotlinClassReference(javaClass);
    }

    public DeclarationContainer getOrCreateKotlinPackage(Class javaClass, String moduleName) {
        return new KotlinPackageReference(javaClass, moduleName);
    }

    @SinceVersion(version = "1.6")
    public KotlinType makeNullable(KotlinType typeParameter) {
        KotlinTypeReference typeReference = (KotlinTypeReference) typeParameter;
        // ORs in the 2 bit and keeps every other flag bit, so flags 4 become 6 and flags that
        // already hold 2 stay as they are; a new reference is returned and the input is not
        // changed.
        return new KotlinTypeReference(typeParameter.getClassifier(), typeParameter.getArguments(), typeReference.getUpperBound(), typeReference.getFlags() | 2);
    }

    public MutablePropertyType0 asKProperty0(MutablePropertyRef0 mutableProperty0) {
        return mutableProperty0;
    }

    public MutablePropertyType1 asKMutableProperty0(MutablePropertyRef1 mutableProperty0) {
        return mutableProperty0;
    }

    public MutablePropertyType2 asKFunction(MutablePropertyRef2 function) {
        return function;
    }

    @SinceVersion(version = "1.6")
    public KotlinType makeNotNull(KotlinType typeParameter) {
        KotlinTypeReference typeReference = (KotlinTypeReference) typeParameter;
        // Same as makeNullable but ORs in the 4 bit, so flags 2 become 6.
        return new KotlinTypeReference(typeParameter.getClassifier(), typeParameter.getArguments(), typeReference.getUpperBound(), typeReference.getFlags() | 4);
    }

    @SinceVersion(version = "1.6")
    public KotlinType withArguments(KotlinType typeParameter, KotlinType useupType) {
        // Keeps the classifier, arguments and flags of typeParameter but puts useupType in the
        // slot that makeNullable fills from getUpperBound.
        return new KotlinTypeReference(typeParameter.getClassifier(), typeParameter.getArguments(), useupType, ((KotlinTypeReference) typeParameter).getFlags());
    }

    public PropertyType0 asKProperty1(PropertyRef0 mutableProperty1) {
        return mutableProperty1;
    }

    public PropertyType1 asKMutableProperty1(PropertyRef1 mutableProperty1) {
        return mutableProperty1;
    }

    public Property2Accessor asKProperty2(PropertyRef2 mutableProperty2) {
        return mutableProperty2;
    }

    @SinceVersion(version = "1.3")
    public String renderLambdaToString(lm3 lambda) {
        // Takes the first directly implemented generic interface, so a lambda class that
        // implements none throws ArrayIndexOutOfBoundsException; for example
        // kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> comes back as
        // Function1<java.lang.String, kotlin.Unit>.
        String string = lambda.getClass().getGenericInterfaces()[0].toString();
        // 21 is the length of the "kotlin.jvm.functions." prefix.
        return string.startsWith("kotlin.jvm.functions.") ? string.substring(21) : string;
    }

    @SinceVersion(version = "1.1")
    public String renderTypeToString(un4 arguments) {
        return renderLambdaToString(arguments);
    }

    /**
     * Stores typeArguments as the parameter's upper bounds, through a cast that throws for any
     * KotlinTypeParameter other than KotlinTypeParameterReference.
     */
    @SinceVersion(version = "1.4")
    public void setTypeArguments(KotlinTypeParameter typeParameter, List<KotlinType> typeArguments) {
        ((KotlinTypeParameterReference) typeParameter).setUpperBounds(typeArguments);
    }

    @SinceVersion(version = "1.4")
    public KotlinType createTypeWithArguments(KotlinClassifier type, List<KotlinTypeProjection> arguments, boolean isMarkedNullable) {
        return new KotlinTypeReference(type, arguments, isMarkedNullable);
    }

    @SinceVersion(version = "1.4")
    public KotlinTypeParameter createTypeParameter(Object container, String name, KotlinVariance variance, boolean isReified) {
        return new KotlinTypeParameterReference(container, name, variance, isReified);
    }
}
