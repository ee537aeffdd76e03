package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; it merges the app's mapper and, through the app
 * mapper's dependencies, the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zaldetia.motdujour.DataBinderMapperImpl());
  }
}
