/*
 * Defines the empty client-to-server toggle packet. Its type id, coolingboots:toggle_mode, is
 * built by reflection, so the same build works whether the game exposes Identifier or
 * ResourceLocation and whichever factory or constructor they offer. The codec reads and writes no
 * bytes, so the packet is recognised by its type alone.
 */
package com.example.coolingboots.net.payload;

import java.lang.reflect.Constructor;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ToggleModeC2SPayload() implements CustomPacketPayload {

    // Type のコンストラクタ引数の環境差をリフレクションで吸収する
    public static final CustomPacketPayload.Type<ToggleModeC2SPayload> TYPE = createType();

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static CustomPacketPayload.Type<ToggleModeC2SPayload> createType() {
        try {
            // ResourceLocation/Identifier をリフレクションで作る（ビルド環境差吸収）
            Class<?> idCls = null;
            Object id = null;

            // まず Identifier を試す
            for (String clsName : new String[]{
                    "net.minecraft.resources.Identifier",
                    "net.minecraft.resources.ResourceLocation"
            }) {
                try {
                    idCls = Class.forName(clsName);
                    // fromNamespaceAndPath(String,String)
                    try {
                        // Only NoSuchMethodException moves on to the next attempt. An exception
                        // thrown by the invoked method reaches the outer catch.
                        var m = idCls.getMethod("fromNamespaceAndPath", String.class, String.class);
                        id = m.invoke(null, "coolingboots", "toggle_mode");
                        break;
                    } catch (NoSuchMethodException ignored) {}

                    // of(String,String) も一応
                    try {
                        var m = idCls.getMethod("of", String.class, String.class);
                        id = m.invoke(null, "coolingboots", "toggle_mode");
                        break;
                    } catch (NoSuchMethodException ignored) {}

                    // コンストラクタ (String,String)
                    try {
                        var c = idCls.getConstructor(String.class, String.class);
                        id = c.newInstance("coolingboots", "toggle_mode");
                        break;
                    } catch (NoSuchMethodException ignored) {}

                    // コンストラクタ (String) : "ns:path" を期待
                    try {
                        var c = idCls.getConstructor(String.class);
                        id = c.newInstance("coolingboots:toggle_mode");
                        break;
                    } catch (NoSuchMethodException ignored) {}

                } catch (ClassNotFoundException ignored) {}
            }

            // This covers both cases: neither class was found, or a class was found but no factory
            // or constructor produced an id.
            if (id == null || idCls == null) {
                throw new IllegalStateException("Could not create packet id (Identifier/ResourceLocation missing)");
            }

            // まず (Identifier) のコンストラクタを試す
            try {
                // An exact match on the id class is tried first.
                var tc = CustomPacketPayload.Type.class.getConstructor(idCls);
                return (CustomPacketPayload.Type) tc.newInstance(id);
            } catch (NoSuchMethodException e) {
                // 引数1つで id を受け取れる public コンストラクタがあればそれを使う
                for (Constructor<?> c : CustomPacketPayload.Type.class.getConstructors()) {
                    // As a fallback, this accepts a public one-argument constructor whose
                    // parameter type is a supertype of the id class.
                    if (c.getParameterCount() == 1) {
                        Class<?> p0 = c.getParameterTypes()[0];
                        if (p0.isAssignableFrom(idCls)) {
                            return (CustomPacketPayload.Type) c.newInstance(id);
                        }
                    }
                }
                // Rethrowing keeps the lookup failure as the cause inside the wrapping
                // RuntimeException.
                throw e;
            }

        } catch (Throwable t) {
            // Every failure, errors included, is wrapped in one unchecked exception.
            throw new RuntimeException("Failed to create payload type", t);
        }
    }

    // Codec/StreamCodecを手書きする
    public static final StreamCodec<FriendlyByteBuf, ToggleModeC2SPayload> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public ToggleModeC2SPayload decode(FriendlyByteBuf buf) {
                    // Nothing was written, so each decode simply yields a new empty record.
                    return new ToggleModeC2SPayload();
                }

                @Override
                public void encode(FriendlyByteBuf buf, ToggleModeC2SPayload value) {
                    // データなし
                }
            };

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // The network layer uses this type to route the packet to the handler registered for it.
        return TYPE;
    }
}
