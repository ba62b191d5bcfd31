/*
 * Stand-in for the class the data binding compiler generates as androidx.databinding.DataBinderMapperImpl:
 * DataBindingUtil loads it by this name and asks it for each layout's binding; it hands on to the app's mapper
 * (com.brirevio.DataBinderMapperImpl), which names the library mappers it depends on.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brirevio.DataBinderMapperImpl());
    }
}
