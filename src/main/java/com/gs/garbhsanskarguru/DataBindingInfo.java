/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.gs.garbhsanskarguru;

public class DataBindingInfo {
}
