package errors;

/** Thrown when a component cannot be initialized. */
public final class InitializationException extends RuntimeException {
  public InitializationException(Throwable throwable) {
    super(throwable);
  }
}
