package app.dxf;

/**
 * A source of map entities read on demand for the visible area instead of being held in a
 * DxfDocument. The one implementation is MapSqlProvider (the imported map database); the view and
 * the renderers hold it under this type and cast it where they read it.
 */
public interface EntityProvider {
}
