/*
 * Declares an empty class with no fields or methods.
 */
package mivo.tv.util.common;

public class AutoCompleteWithLoading {
}
