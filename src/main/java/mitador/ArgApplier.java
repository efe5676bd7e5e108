/*
 * Adapts Resolver.applyArgument to Mapper for one fixed Resolver, casting each mapped element to
 * Argument.
 */
package mitador;

import args.Argument;
import functions.Mapper;

class ArgApplier implements Mapper {
    private final Resolver owner;

    public ArgApplier(Resolver owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object it) {
        return Resolver.applyArgument(this.owner, (Argument) it);
    }
}
