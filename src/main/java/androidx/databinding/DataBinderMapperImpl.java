package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil asks for every binding: the app module's mapper,
 * which brings in the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Package-private on purpose: DataBindingUtil, in the same package, builds this class
    // directly. Only the app module's mapper is added here.
    addMapper(new com.example.jsrouter.DataBinderMapperImpl());
  }
}
