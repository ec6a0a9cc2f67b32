/*
 * Declares an empty public class with no fields or methods.
 */
package com.garronix.haohehealth.api;

public class ApiJsonParser {
}
