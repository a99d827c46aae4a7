/*
 * Declares an empty public class with no fields or methods.
 */
package Fnote;

public class LSFile {
}
