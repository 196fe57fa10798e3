package app.core;

public interface ValueProcessor {
    Object emit(Object obj, Continuation continuation);

    Object transform(Object obj);
}
