/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.project.education.wisdom.bean;

public class data {
}
