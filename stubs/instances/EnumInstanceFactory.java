// Stand-in for Gson's EnumSet and EnumMap constructor lambdas: kind 0 makes an empty
// EnumSet, kind 1 an empty EnumMap, of the type's enum argument.
package instances;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumInstanceFactory implements InstanceFactory {
    private final Type type;
    private final int kind;

    public EnumInstanceFactory(Type type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        Class element = type instanceof ParameterizedType
                ? TypeHelpers.rawTypeOf(((ParameterizedType) type).getActualTypeArguments()[0]) : null;
        if (element == null || !element.isEnum()) {
            // This throws IllegalStateException, where Gson's constructors throw JsonIOException.
            throw new IllegalStateException("Invalid EnumSet or EnumMap type: " + type);
        }
        return kind == 0 ? EnumSet.noneOf(element) : new EnumMap(element);
    }
}
