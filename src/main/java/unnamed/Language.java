/*
 * Lists the two language values, AR and EN.
 */
package unnamed;

public enum Language {
    AR,
    EN
}
