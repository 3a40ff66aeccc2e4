/*
 * Declares an empty public class with no fields or methods.
 */
package com.lz.lzsj;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
