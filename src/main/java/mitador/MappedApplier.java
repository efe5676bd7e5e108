/*
 * Adapts Resolver.applyMapped to Mapper for one fixed Mapping, casting each mapped element to Key.
 */
package mitador;

import calls.Mapping;
import functions.Mapper;
import names.Key;

class MappedApplier implements Mapper {
    private final Mapping owner;

    public MappedApplier(Mapping owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object it) {
        return Resolver.applyMapped(this.owner, (Key) it);
    }
}
