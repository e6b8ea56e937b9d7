// Stand-in for GeckoLib: one animation of a model's animation file (its name and length).
package software.bernie.geckolib3.core.builder;

public class Animation {
    public String animationName;
    public Double animationLength;

    public Animation() {
    }

    public String toString() {
        return "Animation[" + animationName + ", " + animationLength + "]";
    }
}
