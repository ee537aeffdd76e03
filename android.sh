#!/usr/bin/env bash
# Android steps of the Maven build (generate-sources): unpacks each AAR dependency (its classes onto the
# class path, its res/ to aapt), links the app's resources with them into R classes (the app's and each
# library's, same ids) and a resource APK, and writes the test config through which Robolectric reads them.
# Usage: android.sh <build directory> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")" && pwd)
work=$target/aar-unpacked
classes=$target/classes
mkdir -p "$work" "$classes" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        # aapt v1 rejects a few forms that newer AAR resources use: normalise this copy of them.
        if [ -d "$dir/res" ]; then
            python3 - "$dir/res" <<'EOF'
import os, re, sys
for base, _, files in os.walk(sys.argv[1]):
    for f in files:
        if not f.endswith(".xml"):
            continue
        path = os.path.join(base, f)
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
        if os.path.basename(base).startswith("layout"):
            new = re.sub(r'"@id/', '"@+id/', new)
        def styleable(m):
            seen, out = set(), []
            for part in re.split(r'(<attr\b[^>]*?/>)', m.group(0)):
                a = re.match(r'<attr\b[^>]*name="([^"]*)"', part)
                if a and part.endswith("/>"):
                    if a.group(1) in seen:
                        continue
                    seen.add(a.group(1))
                    if a.group(1).startswith("android:"):
                        part = re.sub(r'\s+format="[^"]*"', '', part)
                out.append(part)
            return "".join(out)
        new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, new, flags=re.S)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
EOF
        fi
        touch "$dir/.done"
    fi
    if [ ! -f "$classes/.aar-$name" ]; then
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
        done
        touch "$classes/.aar-$name"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.zaldetia.motdujour' | paste -sd: -)
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"

config=$target/generated-test-resources/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.zaldetia.motdujour
EOF
