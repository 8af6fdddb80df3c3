/*
 * Three package-private outcomes for a permission lookup: granted, denied or not found.
 */
package com.project.education.wisdom.utils.permissions;

enum Permissions {
  GRANTED,
  DENIED,
  NOT_FOUND
}
