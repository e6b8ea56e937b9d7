/*
 * Rewrites NetClientHandler while its class is loaded, so that its Packet30Entity handler first
 * calls EntityTrackFixHooks.onEntityDataReceive with the packet. Every other class is returned
 * untouched. The handler is looked up under three name and descriptor pairs, so the patch can
 * apply whichever set of names the running game uses. If the method is missing or patching throws,
 * the original bytes are returned and a message is printed, so the game still loads without the
 * hook.
 */
package noppes.npcs.core;

import java.util.Iterator;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class EntityTrackFixTransformer implements IClassTransformer {
   private static final String TARGET_CLASS = "net.minecraft.client.multiplayer.NetClientHandler";
   private static final String HOOK_OWNER = "noppes/npcs/core/EntityTrackFixHooks";
   private static final String HOOK_METHOD = "onEntityDataReceive";
   private static final String HOOK_DESC = "(Lnet/minecraft/network/packet/Packet30Entity;)V";

   public byte[] transform(String name, String transformedName, byte[] basicClass) {
      if (basicClass != null && TARGET_CLASS.equals(transformedName)) {
         try {
            ClassNode classNode = read(basicClass);
            // Each pair is name then descriptor; the first method in class order that matches any
            // pair is used.
            MethodNode method = find(classNode, "handleEntity", "(Lnet/minecraft/network/packet/Packet30Entity;)V", "func_72482_a", "(Lnet/minecraft/network/packet/Packet30Entity;)V", "a", "(Leq;)V");
            if (method == null) {
               System.out.println("[CNPCs EntityTrackFix] WARN: NetClientHandler.handleEntity not found - fix not applied");
               return basicClass;
            } else {
               // prepend: EntityTrackFixHooks.onEntityDataReceive(packet)
               InsnList hook = new InsnList();
               // In an instance method slot 0 holds this, so slot 1 is the packet argument passed
               // on to the hook.
               hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
               hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOK_OWNER, HOOK_METHOD, HOOK_DESC));
               // Inserting at the head of the list makes the hook run before any of the original
               // handler's code.
               method.instructions.insert(hook);
               // The hook pushes one value and the void call consumes it, so one stack slot is
               // enough and the stack is empty again when the original code starts.
               method.maxStack = Math.max(method.maxStack, 1);
               System.out.println("[CNPCs EntityTrackFix] Injected entity-respawn hook into NetClientHandler.handleEntity");
               return write(classNode);
            }
         } catch (Throwable t) {
            System.out.println("[CNPCs EntityTrackFix] FAILED to patch NetClientHandler, fix not applied: " + t);
            t.printStackTrace();
            return basicClass;
         }
      } else {
         return basicClass;
      }
   }

   private static ClassNode read(byte[] bytes) {
      ClassNode node = new ClassNode();
      (new ClassReader(bytes)).accept(node, 0);
      return node;
   }

   private static byte[] write(ClassNode node) {
      // With flags 0 the writer computes neither max sizes nor frames, which is why maxStack is
      // raised by hand; the existing frames stay valid because the prepended code has no branches
      // and leaves the stack empty.
      ClassWriter writer = new ClassWriter(0);
      node.accept(writer);
      return writer.toByteArray();
   }

   // candidates are (name, descriptor) pairs
   private static MethodNode find(ClassNode classNode, String... candidates) {
      Iterator<MethodNode> methods = classNode.methods.iterator();

      while(methods.hasNext()) {
         MethodNode method = methods.next();

         // The i + 1 bound stops a trailing name that has no descriptor from being read past the
         // end.
         for(int i = 0; i + 1 < candidates.length; i += 2) {
            if (method.name.equals(candidates[i]) && method.desc.equals(candidates[i + 1])) {
               return method;
            }
         }
      }

      return null;
   }
}
