// Stand-in for data binding's baseAdapters DataBinderMapperImpl: the library mapper, with no layouts of its own.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
