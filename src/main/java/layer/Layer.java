package layer;

/** A layer that a PathRenderer draws for. */
public interface Layer {
}
