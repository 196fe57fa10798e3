package app.core;

public interface SourceObject extends SourceRef {
}
