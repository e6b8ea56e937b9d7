package noppes.npcs.NewFunction.cnpcs.utils;

import cpw.mods.fml.common.Loader;

import java.lang.reflect.Method;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Reads and writes the contents of the backpack bauble slot a player has
 * filled. Talks to Baubles through reflection, so there's no compile-time
 * dependency on that mod.
 *
 * Reading goes through Baubles' BackpackContents.readAll and writing through
 * its inverse, writeAll.
 */
public final class BaubleBackpack {

	private BaubleBackpack() {
	}

	/**
	 * Set once by init(); true only when every Baubles method resolved.
	 */
	private static boolean initDone;
	private static boolean ok;

	// Resolved once. Stays -1 while the backpack slot is unknown.
	private static int backpackSlot = -1;
	private static Method mGetInv;
	private static Method mGetSize;
	private static Method mSlotCount;
	private static Method mSizeId;
	private static Method mReadAll;
	private static Method mWriteAll;
	private static Method mResync;
	private static boolean resyncResolved;
	private static Method mPersist;
	private static boolean persistResolved;
	/** Tag stripped from read stacks and ignored when comparing items. */
	private static final String BIG_COUNT_TAG = "BigCount";

	/**
	 * Synchronized and guarded by initDone so the reflective lookup runs at most once; a failure
	 * stays cached for the process lifetime.
	 */
	private static synchronized void init() {
		if (initDone) {
			return;
		}
		initDone = true;
		try {
			if (!Loader.isModLoaded("Baubles")) {
				return;
			}
			Class<?> baubleType = Class.forName("ru.zeydie.baubles.api.BaubleType");
			Object backpack = baubleType.getMethod("getValue", String.class).invoke(null, "BACKPACK");
			if (backpack == null) {
				return;
			}
			// Index into the bauble inventory used by equipped(); stays -1 unless this line
			// succeeds.
			backpackSlot = ((Number) baubleType.getMethod("getSlot").invoke(backpack)).intValue();
			mGetInv = Class.forName("ru.zeydie.baubles.api.BaublesHandlerAPI")
					.getMethod("_getBaublesInventory", EntityPlayer.class);
			Class<?> cfg = Class.forName("ru.zeydie.baubles.commons.util.BackpackConfig");
			mGetSize = cfg.getMethod("getSize", ItemStack.class);
			Class<?> size = Class.forName("ru.zeydie.baubles.commons.util.BackpackSize");
			mSlotCount = size.getMethod("getSlotCount");
			mSizeId = size.getMethod("getId");
			Class<?> contents = Class.forName("ru.zeydie.baubles.commons.util.BackpackContents");
			mReadAll = contents.getMethod("readAll", ItemStack.class, int.class);
			mWriteAll = contents.getMethod("writeAll", ItemStack.class, ItemStack[].class);
			// Set last so a missing class or method anywhere above leaves integration disabled.
			ok = true;
		} catch (Throwable err) {
			ok = false;
			System.out.println("[BaubleBackpack] baubles integration disabled: " + err);
		}
	}

	public static boolean available() {
		init();
		return ok;
	}

	private static ItemStack equipped(EntityPlayer player) {
		try {
			Object inv = mGetInv.invoke(null, player);
			// Returns null when the inventory is not an IInventory or the lookup throws, which
			// read and write treat as no backpack.
			return inv instanceof IInventory ? ((IInventory) inv).func_70301_a(backpackSlot) : null;
		} catch (Throwable err) {
			return null;
		}
	}

	private static Object size(ItemStack backpack) {
		try {
			// A null size means no backpack or an unknown item; callers use it as the "nothing
			// equipped" signal.
			return backpack == null ? null : mGetSize.invoke(null, backpack);
		} catch (Throwable err) {
			return null;
		}
	}

	/**
	 * Contents of the equipped backpack, or null when baubles isn't present,
	 * the player wears no backpack, or the read blew up. The bag's own slot
	 * count is passed to readAll.
	 */
	public static ItemStack[] read(EntityPlayer player) {
		if (!available() || player == null) {
			return null;
		}
		ItemStack backpack = equipped(player);
		Object sz = size(backpack);
		if (sz == null) {
			return null;
		}
		try {
			int count = ((Number) mSlotCount.invoke(sz)).intValue();
			ItemStack[] stacks = (ItemStack[]) mReadAll.invoke(null, backpack, count);
			if (stacks != null) {
				for (ItemStack stack : stacks) {
					// Strips in place on the array Baubles returned, so callers never see
					// BigCount.
					stripBigCount(stack);
				}
			}
			return stacks;
		} catch (Throwable err) {
			return null;
		}
	}

	/** Removes the BigCount tag from a read stack. */
	private static void stripBigCount(ItemStack stack) {
		if (stack != null && stack.func_77942_o() && stack.func_77978_p().func_74764_b(BIG_COUNT_TAG)) {
			stack.func_77978_p().func_82580_o(BIG_COUNT_TAG);
		}
	}

	/** Size id of the equipped backpack, or null. */
	public static String sizeId(EntityPlayer player) {
		if (!available() || player == null) {
			return null;
		}
		Object sz = size(equipped(player));
		if (sz == null) {
			return null;
		}
		try {
			return (String) mSizeId.invoke(sz);
		} catch (Throwable err) {
			return null;
		}
	}

	/**
	 * Writes the contents into the equipped backpack through Baubles, saves it
	 * and pushes the bauble inventory to the client. Server side only.
	 */
	public static void write(EntityPlayer player, ItemStack[] contents) {
		if (!available() || player == null || contents == null) {
			System.out.println("[BaubleBackpack] write skipped: baubles unavailable or no contents");
			return;
		}
		// Writes are refused on a client world or with no world, since persistence and resync
		// belong to the server.
		if (player.field_70170_p == null || player.field_70170_p.field_72995_K) {
			System.out.println("[BaubleBackpack] write skipped: called on a client world");
			return;
		}
		ItemStack backpack = equipped(player);
		if (backpack == null) {
			System.out.println("[BaubleBackpack] write skipped: no backpack equipped");
			return;
		}
		try {
			mWriteAll.invoke(null, backpack, contents);
		} catch (Throwable err) {
			System.out.println("[BaubleBackpack] writeAll failed: " + err);
			return;
		}
		// Runs only after writeAll succeeded; persist before resync so the client receives the
		// saved state.
		persist(player);
		resync(player);
	}

	private static void persist(EntityPlayer player) {
		try {
			// Resolved lazily on first write; a missing class leaves mPersist null and later
			// writes skip saving without retrying.
			if (!persistResolved) {
				persistResolved = true;
				mPersist = Class.forName("ru.zeydie.baubles.commons.util.BackpackPersist")
						.getMethod("save", EntityPlayer.class);
			}
			if (mPersist != null) {
				mPersist.invoke(null, player);
			}
		} catch (Throwable err) {
			System.out.println("[BaubleBackpack] persist failed: " + err);
		}
	}

	/**
	 * Same item id, damage and tag, ignoring the tag's own name and its
	 * BigCount entry.
	 */
	public static boolean sameItemIgnoringTagName(ItemStack a, ItemStack b) {
		// Item id and damage must match before tags are compared; a null stack never matches.
		if (a == null || b == null || a.field_77993_c != b.field_77993_c || a.func_77960_j() != b.func_77960_j()) {
			return false;
		}
		NBTTagCompound ta = a.func_77942_o() ? a.func_77978_p() : null;
		NBTTagCompound tb = b.func_77942_o() ? b.func_77978_p() : null;
		if (ta == null && tb == null) {
			return true;
		}
		if (ta == null || tb == null) {
			// A missing tag is the same as one that holds nothing but BigCount, or nothing.
			return unnamed(ta == null ? tb : ta).equals(new NBTTagCompound());
		}
		return unnamed(ta).equals(unnamed(tb));
	}

	/** Copy of the tag with its name cleared and BigCount removed. */
	private static NBTTagCompound unnamed(NBTTagCompound tag) {
		NBTTagCompound copy = (NBTTagCompound) tag.func_74737_b();
		// Clearing the name and BigCount on a copy keeps the caller's tags untouched.
		copy.func_74738_o("");
		copy.func_82580_o(BIG_COUNT_TAG);
		return copy;
	}

	private static void resync(EntityPlayer player) {
		try {
			if (!resyncResolved) {
				resyncResolved = true;
				// Failures here are swallowed silently; the write itself has already been saved.
				mResync = Class.forName("ru.zeydie.baubles.server.packets.senders.PacketSenderServer")
						.getMethod("sendBaubleInventory", EntityPlayer.class);
			}
			if (mResync != null) {
				mResync.invoke(null, player);
			}
		} catch (Throwable err) {
		}
	}
}
