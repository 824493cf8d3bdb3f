package app.scale;

/**
 * Marker type with no members.
 */
public interface Sizeable {}
