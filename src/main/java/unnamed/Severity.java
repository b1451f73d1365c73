package unnamed;

/** Severity level: warning, error, or hidden. */
public enum Severity {
  WARNING,
  ERROR,
  HIDDEN;

  /**
   * Returns a fresh array on each call, in declaration order, so a caller may change it freely.
   */
  public static final Severity[] allLevels() {
    return new Severity[] {WARNING, ERROR, HIDDEN};
  }
}
