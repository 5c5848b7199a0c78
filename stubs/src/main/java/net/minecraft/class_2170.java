// Stand-in for Minecraft 1.20.1: CommandManager, with the vanilla /tp x y z and /gamemode.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // The coordinates are plain doubles, while Minecraft's /tp also takes relative ~ and ^
        // positions and entity targets.
        dispatcher.register(method_9247("tp").requires(source -> source.method_9259(2))
                .then(method_9244("x", DoubleArgumentType.doubleArg()).then(method_9244("y", DoubleArgumentType.doubleArg())
                        .then(method_9244("z", DoubleArgumentType.doubleArg()).executes(context -> {
                            double x = DoubleArgumentType.getDouble(context, "x");
                            double y = DoubleArgumentType.getDouble(context, "y");
                            double z = DoubleArgumentType.getDouble(context, "z");
                            class_3222 player = context.getSource().method_44023();
                            player.setPosition(x, y, z);
                            player.method_24830(y <= 64);
                            context.getSource().method_9226(() -> class_2561.method_43470(String.format("Teleported Player to %.1f, %.1f, %.1f", x, y, z)), false);
                            return 1;
                        })))));
        LiteralArgumentBuilder<class_2168> gamemode = method_9247("gamemode").requires(source -> source.method_9259(2));
        // Adventure is missing and no player target may follow, unlike Minecraft's /gamemode.
        for (String mode : new String[] {"survival", "creative", "spectator"}) {
            gamemode.then(method_9247(mode).executes(context -> {
                context.getSource().method_44023().setGameMode(mode);
                context.getSource().method_9226(() -> class_2561.method_43470("Set own game mode to " + mode), false);
                return 1;
            }));
        }
        dispatcher.register(gamemode);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_5364.field_25421);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Runs a command typed in chat; a command that does not parse shows its error instead. */
    public void execute(class_2168 source, String command) {
        try {
            // Only syntax errors are caught, while Minecraft's command manager also reports other
            // failures to the source.
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9226(() -> class_2561.method_43470(e.getMessage()), false);
        }
    }

    public enum class_5364 { // RegistrationEnvironment
        field_25419, // ALL
        field_25420, // DEDICATED
        field_25421  // INTEGRATED
    }
}
