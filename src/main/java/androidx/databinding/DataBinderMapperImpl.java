package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by this name: it asks the mapper of the app
 * module, then the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanvavel.moonlight.DataBinderMapperImpl());
  }
}
