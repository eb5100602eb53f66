#!/usr/bin/env bash
# Unpacks every AAR of target/aar into target/unpacked/<groupId.artifactId>/, joins their classes.jar (and
# libs/*.jar) into target/aar-classes.jar (androidx.test's into target/test-aar-classes.jar), and lists their
# res/ folders and the packages whose classes read an R (those with an R.txt) for aapt (target/res-dirs.txt, target/packages.txt).
set -euo pipefail
out="$1"
rm -rf "$out/unpacked" "$out/jars" "$out/test-jars"
mkdir -p "$out/unpacked" "$out/jars" "$out/test-jars"
: > "$out/res-dirs.txt"
: > "$out/packages.txt"
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/unpacked/$name"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    jars="$out/jars"
    case "$name" in
        androidx.test.*) jars="$out/test-jars" ;;
    esac
    if [ -f "$dir/classes.jar" ]; then (cd "$jars" && jar xf "$dir/classes.jar"); fi
    for lib in "$dir"/libs/*.jar; do
        if [ -f "$lib" ]; then (cd "$jars" && jar xf "$lib"); fi
    done
    # androidx.core's res repeats support-compat's; its classes (for PermissionsDispatcher) use none of it
    case "$name" in androidx.*) ;; *)
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then echo "$dir/res" >> "$out/res-dirs.txt"; fi ;;
    esac
    if [ -s "$dir/R.txt" ]; then
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$out/packages.txt"
    fi
done
rm -rf "$out/jars/META-INF" "$out/test-jars/META-INF"
(cd "$out/jars" && jar cf "$out/aar-classes.jar" .)
(cd "$out/test-jars" && jar cf "$out/test-aar-classes.jar" .)
