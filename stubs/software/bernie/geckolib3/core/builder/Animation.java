// Stand-in for GeckoLib: one animation of a model's animation file (its name).
package software.bernie.geckolib3.core.builder;

public class Animation {
    /**
     * GeckoLib's class also holds length, loop and keyframes.
     */
    public String animationName;

    public Animation() {
    }
}
