package web;

/**
 * Stand-in type for a Firebase measurement internal that R8 merged into app.common.CommonUtils (Firebase is not
 * served here); nothing in the app calls it.
 */
public final class Url {
}
