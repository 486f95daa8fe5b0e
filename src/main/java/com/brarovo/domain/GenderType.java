/*
 * Holds the two gender values as string constants; the annotation itself is kept only in source,
 * not at run time.
 */
package com.brarovo.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GenderType {
  String MALE = "male";
  String FEMALE = "female";
}
