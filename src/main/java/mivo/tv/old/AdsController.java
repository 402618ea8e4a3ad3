/*
 * Declares an empty public class with no fields, methods or behavior of its own.
 */
package mivo.tv.old;

public class AdsController {
}
