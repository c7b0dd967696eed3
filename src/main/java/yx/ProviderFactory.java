package yx;

/** Marks a class whose static method provides a value from its arguments. */
public interface ProviderFactory {
}
