// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the base of the events posted on an event bus.
package net.minecraftforge.event;

public class Event {

    private boolean canceled;

    /** Whether the event can be canceled (false unless a subclass says so). */
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new IllegalArgumentException("Attempted to cancel a uncancelable event");
        }
        this.canceled = cancel;
    }
}
