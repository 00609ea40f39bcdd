/*
 * Modifier listener whose only work is calling b(false) on target once the modifier finishes; its
 * start callback is empty.
 */
package com.dalnera.platform;

public final class PlayerUnfreezeListener implements org.engine.c.a.h.a_2 {

        final Player player;
        final org.engine.c.e.e target;

        public PlayerUnfreezeListener(Player player, org.engine.c.e.e target) {
            this.player = player;
            this.target = target;
        }

        @Override
        public void a(Object pEntity) {

        }

        @Override
        public void a(org.engine.g.g.g pModifier, Object pEntity) {
            target.b(false);

        }
    }
